package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.role.AssignRoleUseCase

class InjectAssignRoleUseCase(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> AssignRoleUseCase {

    override fun invoke(): AssignRoleUseCase
    {
        // Looks up AssignRoleUseCase in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<AssignRoleUseCase>(qualifier, parameters)
    }
}
