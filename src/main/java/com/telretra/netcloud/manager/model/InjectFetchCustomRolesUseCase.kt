package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.role.FetchCustomRolesUseCase

class InjectFetchCustomRolesUseCase(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> FetchCustomRolesUseCase {

    override fun invoke(): FetchCustomRolesUseCase
    {
        // Looks up FetchCustomRolesUseCase in Koin on each call, passing the qualifier and parameters through.
        return thisInject.getKoin().get<FetchCustomRolesUseCase>(qualifier, parameters)
    }
}
