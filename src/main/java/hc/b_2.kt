/*
 * Holds one process-wide started instance. a starts it under a lock, stores the created object and
 * its c() result, runs the declaration and then calls b(). get returns the stored result or throws
 * if nothing has been started.
 */
package hc

object b_2 : c_2 {

    private var b: fc.a_2? = null
    private var c: fc.b_2? = null

    private fun b(_koinApplication: fc.b_2) {
        // Any second start throws jc.d_2, because b stays set once assigned.
        if (b != null) throw jc.d_2("A Koin Application has already been started")
        c = _koinApplication
        b = _koinApplication.c()
    }

    override fun a(appDeclaration: (fc.b_2) -> Unit): fc.b_2 {
        synchronized(this) {
            val _koinApplication = fc.b_2.a()
            b(_koinApplication)
            appDeclaration.invoke(_koinApplication)
            _koinApplication.b()
            return _koinApplication
        }
    }

    override fun get(): fc.a_2 {
        return b ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
