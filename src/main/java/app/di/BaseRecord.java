package app.di;

public abstract class BaseRecord implements ApplicationInjector,
        k8.a_2.a_3,
        o8.b_2.b_3,
        r8.a_2 {
}
