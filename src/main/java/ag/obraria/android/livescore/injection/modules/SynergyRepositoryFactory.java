/*
 * Supplies the SynergyRepository from LivescoreModule.provideSynergyRepository with no
 * dependencies; seven other factories in this package take a SynergyRepository provider as input.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class SynergyRepositoryFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public SynergyRepositoryFactory(LivescoreModule module) {
        this.module = module;
    }

    public static SynergyRepositoryFactory create(LivescoreModule module) {
        return new SynergyRepositoryFactory(module);
    }

    public static SynergyRepository provideSynergyRepository(LivescoreModule instance) {
        return instance.provideSynergyRepository();
    }

    public SynergyRepository provide() {
        return module.provideSynergyRepository();
    }

    /**
     * No instance is cached, so each get() calls the module again; sharing one repository relies
     * on the module or on scoping around this factory.
     */
    @Override
    public Object get() {
        return provideSynergyRepository(module);
    }
}
