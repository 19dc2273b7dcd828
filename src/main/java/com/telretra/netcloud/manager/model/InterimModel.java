/*
 * Empty class with no fields, methods or state of its own.
 */
package com.telretra.netcloud.manager.model;

public class InterimModel {
}
