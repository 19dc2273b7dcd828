/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.telretra.netcloud.manager.retrofit;

public abstract class ApiBaseConfig {
}
