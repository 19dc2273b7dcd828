package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.role.RemoveRoleUseCase

class InjectRemoveRoleUseCase(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> RemoveRoleUseCase {

    override fun invoke(): RemoveRoleUseCase
    {
        // Looks up RemoveRoleUseCase in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<RemoveRoleUseCase>(qualifier, parameters)
    }
}
