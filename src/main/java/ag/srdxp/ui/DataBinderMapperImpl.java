/*
 * Maps this module's three data-binding layouts to their binding classes and names three other
 * mappers for the layouts it does not own. getDataBinder first turns a layout resource id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against
 * the expected tag string before building the binding. getLayoutId goes the other way, from a tag
 * string to a layout resource id through InnerLayoutIdLookup. Both tables must list the same
 * layouts and tags for these two directions to agree.
 */
package ag.srdxp.ui;

import ag.srdxp.ui.databinding.DxpActivityMainBindingImpl;
import ag.srdxp.ui.databinding.DxpActivityPlayerBindingImpl;
import ag.srdxp.ui.databinding.DxpFragmentPlayerBindingImpl;
import obraria.android.Strings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_DXPACTIVITYMAIN = 1;

  private static final int LAYOUT_DXPACTIVITYPLAYER = 2;

  private static final int LAYOUT_DXPFRAGMENTPLAYER = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dxp_activity_main, LAYOUT_DXPACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dxp_activity_player, LAYOUT_DXPACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dxp_fragment_player, LAYOUT_DXPFRAGMENTPLAYER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the content, presentation and base-adapters modules so their layouts
    // can be bound too; the capacity matches the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new ag.srdxp.content.DataBinderMapperImpl());
    result.add(new ag.srdxp.presentation.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a layout variant, so it is rejected with an
      // exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DXPACTIVITYMAIN: {
          // Example: dxp_activity_main maps to local 1, and only the tag
          // "layout/dxp_activity_main_0" yields a DxpActivityMainBindingImpl; any other tag throws
          // IllegalArgumentException.
          if ("layout/dxp_activity_main_0".equals(tag)) {
            return new DxpActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dxp_activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_DXPACTIVITYPLAYER: {
          if ("layout/dxp_activity_player_0".equals(tag)) {
            return new DxpActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dxp_activity_player is invalid. Received: ", tag));
        }
        case  LAYOUT_DXPFRAGMENTPLAYER: {
          if ("layout/dxp_fragment_player_0".equals(tag)) {
            return new DxpFragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dxp_fragment_player is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both yield 0, the no-layout value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the first view is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case listed, a known layout whose first view has a tag still returns null; a
      // missing tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings checked in getDataBinder so that a tag and its layout
     * resolve in both directions.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dxp_activity_main_0", R.layout.dxp_activity_main);
      sKeys.put("layout/dxp_activity_player_0", R.layout.dxp_activity_player);
      sKeys.put("layout/dxp_fragment_player_0", R.layout.dxp_fragment_player);
    }

    private InnerLayoutIdLookup() {}
  }
}
