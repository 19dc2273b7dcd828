package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import roles.RoleApi

class SpecialInject2(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> RoleApi {

    override fun invoke(): RoleApi
    {
        // Looks up RoleApi in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<RoleApi>(qualifier, parameters)
    }
}
