package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import roles.RoleStore

class SpecialInject1(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> RoleStore {

    override fun invoke(): RoleStore
    {
        // Looks up RoleStore in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<RoleStore>(qualifier, parameters)
    }
}
