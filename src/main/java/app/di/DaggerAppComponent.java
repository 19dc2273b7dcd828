/*
 * Builds the app's dependency graph as a chain of components: an application component, a
 * retained-activity component, an activity component, a fragment component and a view-model
 * component. Builder.build() creates AppComponentImpl, whose seven app-wide bindings are lazy
 * singletons held in DoubleCheck-wrapped SwitchingProviders that resolve one another by id. Each
 * lower component is made by a builder obtained from its parent (retainedComponentBuilder,
 * activityComponentBuilder, fragmentComponentBuilder, getViewModelComponentBuilder) and keeps
 * references to its parents, so it reads app singletons through its appComponent field. View
 * models are built fresh on each provider call and are looked up by class name through
 * getHiltViewModelMap().
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.telretra.netcloud.manager.LifecycleApplication;
import com.telretra.netcloud.manager.model.CpuUsageViewModel;
import com.telretra.netcloud.manager.model.CpuUsageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telretra.netcloud.manager.ui.ProfileActivity;
import com.telretra.netcloud.manager.ui.dashboard.DashBoardDialogFragment;
import com.telretra.netcloud.manager.ui.dashboard.DashBoardFragment;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.devices.DevicesActivity;
import com.telretra.netcloud.manager.ui.servicegateway.BandwidthGraphFragment;
import com.telretra.netcloud.manager.ui.servicegateway.BandwidthViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.CpuUsageFragment;
import com.telretra.netcloud.manager.ui.servicegateway.InterfaceStatusFragment;
import com.telretra.netcloud.manager.ui.servicegateway.InterfaceViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.MemoryUsageFragment;
import com.telretra.netcloud.manager.ui.servicegateway.MemoryUsageViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.ServiceGatewayViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.SiteStatusFragment;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.telretra.user_profile.ui.viewmodel.ChangePasswordViewModel;
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import authmodules.AuthModule;
import authmodules.AuthServiceModule;
import authmodules.RepositoryModule;
import authmodules.RetrofitModule;
import authmodules.StorageModule;

import appmodules.DataModule;
import appmodules.DataProvidersModule;
import appmodules.DispatchersModule;
import appmodules.NetworkModule;
import appmodules.ProfileModule;
import appmodules.ServiceGatewayModule;
import appmodules.UseCaseModule;

import profilekeys.ChangePasswordViewModelKeyModule_ProvideFactory;
import profilekeys.ProfileViewmodelKeyModule_ProvideFactory;

import gatewaykeys.BandwidthViewModelKeyModule_ProvideFactory;
import gatewaykeys.InterfaceViewModelKeyModule_ProvideFactory;
import gatewaykeys.MemoryUsageViewModelKeyModule_ProvideFactory;
import gatewaykeys.ServiceGatewayViewModelKeyModule_ProvideFactory;

import authapi.AuthApi;
import app.network.RemoteApi;
import repository.ProfileRepository;
import app.profile.domain.ChangePasswordUseCase;
import app.profile.domain.EditProfileUseCase;
import app.usecase.ServiceGatewayFacade;
import api.service.ServiceGatewayApi;

import profileactivity.ProfileActivityMembersInjector;


import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public abstract class DaggerAppComponent {
    /**
     * BaseApplication's component supplier calls this. Each call returns a fresh Builder, and each
     * build() makes a separate graph with its own singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two values that a view-model component requires. Both setters reject null, and
     * build() passes the values to ViewModelComponentImpl.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final ActivityRetainedImpl activityRetainedImpl;
        private final AppComponentImpl appComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public BaseViewModelComponent build() {
            // checkBuilderRequirement throws when the field is still null, so a builder used
            // without savedStateHandle() or viewModelLifecycle() fails here rather than later.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(this.appComponent, this.activityRetainedImpl, this.savedStateHandle, this.viewModelLifecycle);
        }

        /**
         * Created only by ActivityComponentImpl, through getViewModelComponentBuilder() and getHiltInternalFactoryFactory().
         */
        private ViewModelComponentBuilder(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    /**
     * Builds an ActivityRetainedImpl for one required, non-null SavedStateHandleHolder. Each
     * AppComponentImpl.retainedComponentBuilder() call creates a new builder.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponent;
        private SavedStateHandleHolder activityRetainedModule;

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder module) {
            this.activityRetainedModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public BaseActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(this.activityRetainedModule, SavedStateHandleHolder.class);
            return new ActivityRetainedImpl(this.appComponent, this.activityRetainedModule);
        }

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * No method here sets dataModule, authModule, networkModule or storageModule, so build()
     * creates each of them with its no-argument constructor.
     */
    public static final class Builder {
        private DataModule dataModule;
        private AuthModule authModule;
        private NetworkModule networkModule;
        private StorageModule storageModule;

        private Builder() {
        }

        /**
         * Checks module for null and returns this without keeping the module.
         */
        public Builder applicationModule(ApplicationContextModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills each null module with a new default instance and hands all four to
         * AppComponentImpl. A second build() on the same Builder reuses those module objects but
         * creates a new component with new singletons.
         */
        public BaseAppComponent build() {
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.authModule == null) {
                this.authModule = new AuthModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.storageModule == null) {
                this.storageModule = new StorageModule();
            }
            return new AppComponentImpl(this.dataModule, this.authModule, this.networkModule, this.storageModule);
        }
    }

    /**
     * Application-wide component that owns the four modules and the seven singleton providers.
     * Every child component reaches app singletons through its appComponent reference to this
     * instance.
     */
    private static final class AppComponentImpl extends BaseAppComponent {
        /**
         * Raw Provider fields, each a DoubleCheck around a SwitchingProvider. The constructor
         * fills them through initialize() before this component is returned from Builder.build().
         */
        private Provider authServiceProvider;
        private Provider dispatcherProvider;
        private Provider serviceGatewayProvider;
        private Provider repositoryProvider;
        private Provider useCaseProvider;
        private Provider profileProvider;
        private Provider provideRetrofitProvider;
        /**
         * Self-reference passed to SwitchingProviders and child builders so they all resolve
         * against this same instance.
         */
        private final AppComponentImpl appComponent = this;
        private final DataModule dataModule;
        private final NetworkModule networkModule;
        private final AuthModule authModule;
        private final StorageModule storageModule;

        private AppComponentImpl(DataModule dataModuleParam, AuthModule authModuleParam, NetworkModule networkModuleParam, StorageModule storageModuleParam) {
            this.dataModule = dataModuleParam;
            this.networkModule = networkModuleParam;
            this.storageModule = storageModuleParam;
            this.authModule = authModuleParam;
            // Runs after the module fields are assigned. The providers read those fields only
            // lazily, when get() first runs.
            initialize(dataModuleParam, authModuleParam, networkModuleParam, storageModuleParam);
        }

        /**
         * Ids 0 to 6 map to repositoryProvider, authServiceProvider, provideRetrofitProvider,
         * useCaseProvider, serviceGatewayProvider, dispatcherProvider and profileProvider.
         * DoubleCheck makes each a lazy singleton: the first get() runs the switch, and later
         * calls return the cached object. Assignment order does not matter, because providers look
         * one another up only inside get().
         */
        private void initialize(DataModule dataModuleParam, AuthModule authModuleParam, NetworkModule networkModuleParam, StorageModule storageModuleParam) {
            this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 2));
            this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 1));
            this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 0));
            this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 5));
            this.serviceGatewayProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 4));
            this.useCaseProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 3));
            this.profileProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, 6));
        }

        /**
         * The body is empty, so LifecycleApplication receives no members from this component.
         */
        @Override
        public void inject(LifecycleApplication lifecycleApplication) {
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Each call gives a fresh builder, so every retained scope gets its own
         * ActivityRetainedImpl while sharing this app component.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(this.appComponent);
        }

        /**
         * One class serves all seven app bindings and picks the factory by id on each get().
         * Because each instance is wrapped in DoubleCheck, this get() runs at most once per id in
         * a component.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Dependencies resolve through the other cached providers. For example, the first
                // repositoryProvider.get() runs case 0, which asks authServiceProvider (case 1),
                // which asks provideRetrofitProvider (case 2). RetrofitModule builds Retrofit from
                // authModule, then the auth service and the repository are built, and each result
                // is cached. In the same way, case 3 asks serviceGatewayProvider (case 4), which
                // asks dispatcherProvider (case 5).
                switch (this.id) {
                    case 0:
                        return RepositoryModule.provideRepository(this.appComponent.storageModule, (AuthApi) this.appComponent.authServiceProvider.get());
                    case 1:
                        return AuthServiceModule.provideAuthService(this.appComponent.authModule, (Retrofit) this.appComponent.provideRetrofitProvider.get());
                    case 2:
                        return RetrofitModule.provideRetrofit(this.appComponent.authModule);
                    case 3:
                        return UseCaseModule.provideUseCase(this.appComponent.networkModule, (RemoteApi) this.appComponent.serviceGatewayProvider.get());
                    case 4:
                        return ServiceGatewayModule.provideServiceGatewayApi(this.appComponent.dataModule, (Retrofit) this.appComponent.dispatcherProvider.get());
                    case 5:
                        return DataProvidersModule.provideDispatcher(this.appComponent.dataModule);
                    case 6:
                        return ProfileModule.provideProfile(this.appComponent.networkModule);
                    default:
                        // An id with no matching case fails with an AssertionError that carries
                        // the id.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Builds the activity component for one required, non-null Activity under a given retained
     * component.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final ActivityRetainedImpl activityRetainedImpl;
        private final AppComponentImpl appComponent;
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.appComponent, this.activityRetainedImpl, this.activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    /**
     * Retained-activity scope that holds one lazily created ActivityRetainedLifecycle and hands
     * out activity component builders sharing its parents.
     */
    private static final class ActivityRetainedImpl extends BaseActivityRetainedComponent {
        private Provider activityRetainedFactoryProvider;
        private final ActivityRetainedImpl activityRetainedImpl = this;
        private final AppComponentImpl appComponent;

        private ActivityRetainedImpl(AppComponentImpl appComponentParam, SavedStateHandleHolder activityRetainedModuleParam) {
            this.appComponent = appComponentParam;
            initialize(activityRetainedModuleParam);
        }

        private void initialize(SavedStateHandleHolder activityRetainedModuleParam) {
            // Because of DoubleCheck, getActivityRetainedLifecycle() returns the same object for
            // the whole life of this component.
            this.activityRetainedFactoryProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponent, this.activityRetainedImpl, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(this.appComponent, this.activityRetainedImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) this.activityRetainedFactoryProvider.get();
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedImpl activityRetainedImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedImpl = activityRetainedImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // This level has only id 0; any other id throws AssertionError.
                if (this.id == 0) {
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                throw new AssertionError(this.id);
            }
        }
    }

    /**
     * View-model scope. Its seven providers are plain SwitchingProviders without DoubleCheck, so
     * each get() constructs a new view model, while the repository and APIs beneath it come from
     * the app singletons.
     */
    private static final class ViewModelComponentImpl extends BaseViewModelComponent {
        private Provider bandwidthViewModelProvider;
        private Provider changePasswordViewModelProvider;
        private Provider cpuUsageViewModelProvider;
        private Provider interfaceViewModelProvider;
        private Provider memoryUsageViewModelProvider;
        private Provider profileViewModelProvider;
        private final ActivityRetainedImpl activityRetainedImpl;
        private Provider serviceGatewayViewModelProvider;
        private final AppComponentImpl appComponent;
        private final ViewModelComponentImpl viewModelComponentImpl = this;

        private ViewModelComponentImpl(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * Use cases are not cached: each call makes a new ChangePasswordUseCase (and, below, a new
         * EditProfileUseCase) around the single app-wide ProfileRepository.
         */
        private ChangePasswordUseCase getChangePasswordUseCase() {
            return new ChangePasswordUseCase((ProfileRepository) this.appComponent.repositoryProvider.get());
        }

        private EditProfileUseCase getEditProfileUseCase() {
            return new EditProfileUseCase((ProfileRepository) this.appComponent.repositoryProvider.get());
        }

        /**
         * Each call makes a new ServiceGatewayFacade over the useCaseProvider singleton, cast to
         * ServiceGatewayApi. Five of the seven view-model cases (ids 0, 2, 3, 4 and 6) call it.
         */
        private ServiceGatewayFacade getServiceGatewayFacade() {
            return new ServiceGatewayFacade((ServiceGatewayApi) this.appComponent.useCaseProvider.get());
        }

        /**
         * Ids 0 to 6 follow the alphabetical order of the view-model class names. For example, id
         * 2 builds CpuUsageViewModel, and the map entry for that class points at
         * cpuUsageViewModelProvider.
         */
        private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.bandwidthViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 0);
            this.changePasswordViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 1);
            this.cpuUsageViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 2);
            this.interfaceViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 3);
            this.memoryUsageViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 4);
            this.profileViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 5);
            this.serviceGatewayViewModelProvider = new SwitchingProvider(this.appComponent, this.activityRetainedImpl, this.viewModelComponentImpl, 6);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Seven entries, one for each provider set in initialize(). Keys are the fully
            // qualified names of the classes those providers build, and must list the same view
            // models as the key set in ActivityComponentImpl.getViewModelKeys().
            return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(7).put("com.telretra.netcloud.manager.ui.servicegateway.BandwidthViewModel", this.bandwidthViewModelProvider).put("com.telretra.user_profile.ui.viewmodel.ChangePasswordViewModel", this.changePasswordViewModelProvider).put("com.telretra.netcloud.manager.model.CpuUsageViewModel", this.cpuUsageViewModelProvider).put("com.telretra.netcloud.manager.ui.servicegateway.InterfaceViewModel", this.interfaceViewModelProvider).put("com.telretra.netcloud.manager.ui.servicegateway.MemoryUsageViewModel", this.memoryUsageViewModelProvider).put("com.telretra.user_profile.ui.viewmodel.ProfileViewmodel", this.profileViewModelProvider).put("com.telretra.netcloud.manager.ui.servicegateway.ServiceGatewayViewModel", this.serviceGatewayViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedImpl activityRetainedImpl;
            private final int id;
            private final ViewModelComponentImpl viewModelComponentImpl;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedImpl = activityRetainedImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Ids must agree with initialize(); the map in getHiltViewModelMap() links names to provider fields,
                // not to ids.
                switch (this.id) {
                    case 0:
                        return new BandwidthViewModel(this.viewModelComponentImpl.getServiceGatewayFacade());
                    case 1:
                        return new ChangePasswordViewModel(this.viewModelComponentImpl.getChangePasswordUseCase());
                    case 2:
                        return new CpuUsageViewModel(this.viewModelComponentImpl.getServiceGatewayFacade());
                    case 3:
                        return new InterfaceViewModel(this.viewModelComponentImpl.getServiceGatewayFacade());
                    case 4:
                        return new MemoryUsageViewModel(this.viewModelComponentImpl.getServiceGatewayFacade());
                    case 5:
                        return new ProfileViewmodel(this.viewModelComponentImpl.getEditProfileUseCase());
                    case 6:
                        // ServiceGatewayViewModel is the only view model with extra dependencies:
                        // the profileProvider singleton cast to PreferenceUtil, and an IO
                        // dispatcher obtained from DispatchersModule each time it is constructed.
                        return new ServiceGatewayViewModel(this.viewModelComponentImpl.getServiceGatewayFacade(), (PreferenceUtil) this.appComponent.profileProvider.get(), DispatchersModule.provideIoDispatcher());
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Activity scope; it injects the application repository into ProfileActivity.
     */
    private static final class ActivityComponentImpl extends BaseActivityComponent {
        /**
         * Self-reference handed to FragmentComponentBuilder so that each fragment component points
         * back at this activity component.
         */
        private final ActivityComponentImpl activityComponentImpl = this;
        private final ActivityRetainedImpl activityRetainedImpl;
        private final AppComponentImpl appComponent;

        /**
         * The activity is not kept; this component reaches its dependencies only through the
         * parent components.
         */
        private ActivityComponentImpl(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, Activity activityParam) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * Sets ProfileActivity's repository from the app-wide ProfileRepository singleton, so
         * every ProfileActivity shares the repository instance that the profile use cases also
         * wrap.
         */
        private ProfileActivity injectProfileActivityMembers(ProfileActivity instance) {
            ProfileActivityMembersInjector.injectRepository(instance, (ProfileRepository) this.appComponent.repositoryProvider.get());
            return instance;
        }

        /**
         * This method and bindActivity below have empty bodies, so DevicesActivity and
         * DashboardActivity receive no members from this component.
         */
        @Override
        public void attachToActivity(DevicesActivity activity) {
        }

        /**
         * Each call starts a new FragmentComponentBuilder tied to this activity component and its
         * retained parent.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(this.appComponent, this.activityRetainedImpl, this.activityComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            // The view-model component is built under the app and retained parents only, so view
            // models cannot depend on anything from this activity scope.
            return new ViewModelComponentBuilder(this.appComponent, this.activityRetainedImpl);
        }

        @Override
        public Map getViewModelKeys() {
            // Lists the same seven view models as the map in ViewModelComponentImpl.getHiltViewModelMap(); when
            // adding a view model, update both together.
            return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(7).put(BandwidthViewModelKeyModule_ProvideFactory.provide(), true).put(ChangePasswordViewModelKeyModule_ProvideFactory.provide(), true).put(CpuUsageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(InterfaceViewModelKeyModule_ProvideFactory.provide(), true).put(MemoryUsageViewModelKeyModule_ProvideFactory.provide(), true).put(ProfileViewmodelKeyModule_ProvideFactory.provide(), true).put(ServiceGatewayViewModelKeyModule_ProvideFactory.provide(), true).build());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key set with a new ViewModelComponentBuilder on every call; fragments
            // reach this through FragmentComponentImpl.getHiltInternalFactoryFactory().
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(this.appComponent, this.activityRetainedImpl));
        }

        @Override
        public void injectProfileActivity(ProfileActivity profileActivity) {
            // The instance returned by injectProfileActivityMembers is the same activity, so
            // dropping it loses nothing.
            injectProfileActivityMembers(profileActivity);
        }

        @Override
        public void bindActivity(DashboardActivity activity) {
        }
    }

    /**
     * Fragment scope that keeps its parent components and delegates the view-model factory to the
     * activity component. The fragment passed in is not kept.
     */
    private static final class FragmentComponentImpl extends BaseFragmentComponent {
        private final ActivityComponentImpl activityComponentImpl;
        private final ActivityRetainedImpl activityRetainedImpl;
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponent;

        private FragmentComponentImpl(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments use the activity's view-model key set, with a factory built anew on each
            // call.
            return this.activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * This method and the inject methods below have empty bodies, so these fragments receive
         * no members from this component.
         */
        @Override
        public void bindFragment(DashBoardFragment fragment) {
        }

        @Override
        public void bindDialog(DashBoardDialogFragment dialog) {
        }

        @Override
        public void injectSiteStatusFragment(SiteStatusFragment siteStatusFragment) {
        }

        @Override
        public void injectBandwidthGraphFragment(BandwidthGraphFragment bandwidthGraphFragment) {
        }

        @Override
        public void injectInterfaceStatusFragment(InterfaceStatusFragment interfaceStatusFragment) {
        }

        @Override
        public void injectMemoryUsageFragment(MemoryUsageFragment memoryUsageFragment) {
        }

        @Override
        public void injectCpuUsageFragment(CpuUsageFragment cpuUsageFragment) {
        }
    }

    /**
     * Builds a FragmentComponentImpl for one non-null Fragment. build() throws if fragment() was
     * never called.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final ActivityComponentImpl activityComponentImpl;
        private final ActivityRetainedImpl activityRetainedImpl;
        private final AppComponentImpl appComponent;
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public BaseFragmentComponent build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.appComponent, this.activityRetainedImpl, this.activityComponentImpl, this.fragment);
        }

        private FragmentComponentBuilder(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }
}
