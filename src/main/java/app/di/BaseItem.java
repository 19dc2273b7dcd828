package app.di;

public abstract class BaseItem implements
        j8.d_2,
        n8.c_2.d_2,
        r8.a_2 {
}
