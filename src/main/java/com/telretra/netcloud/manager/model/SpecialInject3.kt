package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import roles.RoleManager

class SpecialInject3(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> RoleManager {

    override fun invoke(): RoleManager
    {
        // Looks up RoleManager in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<RoleManager>(qualifier, parameters)
    }
}
