package routes

import app.network.HttpRoutes

/**
 * The service addresses the ktor calls (custom roles) start from. KMPUtils replaces them after
 * sign-in; until then every address is the HttpRoutes default.
 */
object HttpRoutesHolder {
    var routes: HttpRoutes = HttpRoutes()
        private set

    fun update(httpRoutes: HttpRoutes) {
        routes = httpRoutes
    }
}
