/*
 * Koin module that wires role-management objects into one chain. A CustomRolesApi built on
 * HttpClientProvider.httpClient serves as RemoteCalls, PageCollector serves as RoleRepository, and
 * each use case and service below receives its dependency through get(). Koin resolves get() by
 * the type each constructor expects, and a missing binding fails only when that object is
 * requested.
 */
package di

import app.service.api.CustomRolesApi
import app.service.api.RemoteCalls
import app.network.HttpClientProvider
import org.koin.dsl.module
import paging.PageCollector
import app.role.MoveUserService
import app.role.RoleAssigner
import app.role.AssignRoleUseCase
import app.role.FetchAuthActorsUseCase
import app.role.FetchPermissionScopesUseCase
import app.role.RemoveRoleUseCase
import app.role.FetchCustomRolesUseCase
import repository.RoleRepository

/**
 * Every binding is a factory: each get() builds a new instance, so no state is shared between consumers.
 */
val appModule = module {

    factory<RemoteCalls> { CustomRolesApi(HttpClientProvider.httpClient) }
    // PageCollector is what consumers receive when they ask for RoleRepository; its own dependency
    // comes from get().
    factory<RoleRepository> { PageCollector(get()) }
    factory<FetchCustomRolesUseCase> { FetchCustomRolesUseCase(get()) }
    factory<FetchAuthActorsUseCase> { FetchAuthActorsUseCase(get()) }
    factory<FetchPermissionScopesUseCase> { FetchPermissionScopesUseCase(get()) }
    factory<RoleAssigner>{ RoleAssigner(get()) }
    factory<AssignRoleUseCase> { AssignRoleUseCase(get()) }
    factory<MoveUserService> { MoveUserService(get()) }
    factory<RemoveRoleUseCase> { RemoveRoleUseCase(get()) }
}
