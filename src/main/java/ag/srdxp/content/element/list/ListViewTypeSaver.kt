/*
 * Lets rememberSaveable keep the chosen list layout across saved state: save writes the current
 * ListType's name as a String, and restore maps that String back through ListViewTypeMapper into a
 * new MutableState.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.content.list.ListViewTypeMapper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class ListViewTypeSaver: Saver<MutableState<ListType>, String> {
    private val listViewTypeMapper = ListViewTypeMapper()
    override fun restore(value: String): MutableState<ListType> {
        return mutableStateOf(listViewTypeMapper.map(value))
    }

    override fun SaverScope.save(value: MutableState<ListType>): String? {
        return value.value.name
    }
}
