package app.di;

import com.telretra.netcloud.manager.ui.devices.DevicesActivityCallback;

import profileactivity.ProfileActivityInjector;

import app.dashboard.DashboardActivityListener;

import userprofileactivity.UserProfileActivityListener;

/**
 * Gathers every activity-level injection interface so that a single activity component implements
 * them all.
 */
public abstract class BaseActivity2 implements ProfileActivityInjector, DashboardActivityListener, DevicesActivityCallback, UserProfileActivityListener, j8.a_2, n8.a_2.a_3, n8.e_2, o8.f.a_2, r8.a_2 {
}
