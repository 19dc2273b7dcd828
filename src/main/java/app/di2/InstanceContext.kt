package app.di2

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin instance context - all details to create an instance for definition
 *
 *
 */
class InstanceContext(val koin:  Koin, val scope: Scope, val parameters: ParametersHolder? = null) {

}
