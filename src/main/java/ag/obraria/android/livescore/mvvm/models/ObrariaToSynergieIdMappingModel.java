/*
 * Lets callers read two non-null string ids from one mapping object.
 */
package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.NotNull;

public interface ObrariaToSynergieIdMappingModel {

    @NotNull
    String getSynergyId();

    @NotNull
    String getObrariaId();
}
