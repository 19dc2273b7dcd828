package app.di;

/**
 * Base for the activity-retained component; ActivityRetainedImpl extends it.
 */
public abstract class BaseFragment2 implements j8.b_2, o8.a_2.a_3, o8.b_2.d_2, r8.a_2 {
}
