/*
 * Acts as a function that resolves a RoleAssigner from the given component's Koin container on
 * each call, passing the qualifier and parameters through.
 */
package com.telretra.netcloud.manager.model

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.role.RoleAssigner

class InjectRoleAssigner(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> RoleAssigner {

    override fun invoke(): RoleAssigner
    {
        return thisInject.getKoin().get<RoleAssigner>(qualifier, parameters)
    }
}
