package di

import app.service.api.CustomRolesApi
import app.service.api.RemoteCalls
import app.network.HttpClientProvider
import org.koin.dsl.module
import paging.PageCollector
import app.role.MoveUserService
import app.role.RoleAssigner
import role.RoleCache
import role.RolePolicy
import role.RoleService
import role.RoleSyncer
import role.RoleValidator
import source.PageSource

/**
 * Every binding is a factory: each get() builds a new instance, so no state, including RoleCache,
 * is shared between consumers.
 */
val appModule = module {

    // All API instances share the single provider's httpClient.
    factory<RemoteCalls> { CustomRolesApi(HttpClientProvider.instance.httpClient) }
    factory<PageSource> { PageCollector(get()) }
    factory<RoleCache>  { RoleCache(get()) }
    factory<RoleService>{ RoleService(get()) }
    factory<RoleValidator>{ RoleValidator(get()) }
    factory<RoleAssigner>{ RoleAssigner(get()) }
    factory<RolePolicy> { RolePolicy(get()) }
    factory<MoveUserService> { MoveUserService(get()) }
    factory<RoleSyncer> { RoleSyncer(get()) }
}
