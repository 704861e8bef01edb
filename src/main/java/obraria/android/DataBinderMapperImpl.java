/*
 * Maps data binding layout ids and tags to generated binding classes for this module.
 * getDataBinder converts a resource layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant, checks the root view's tag, and then constructs HblActivityPlayerBindingImpl. Layouts
 * that are not mapped return null. getLayoutId and convertBrIdToString answer reverse lookups from
 * the two static tables.
 */
package obraria.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ag.obraria.android.databinding.HblActivityPlayerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_HBLACTIVITYPLAYER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hbl_activity_player, LAYOUT_HBLACTIVITYPLAYER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new ag.srdxp.content.DataBinderMapperImpl());
    result.add(new ag.srdxp.ui.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get yields 0 for an unmapped id, which is why the local constants start at 1;
    // a positive value means this module owns the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HBLACTIVITYPLAYER: {
          // Only the exact tag also listed in LayoutIdLookup is accepted; any other non-null tag
          // throws IllegalArgumentException with that tag appended.
          if("layout/hbl_activity_player_0".equals(tag)) {
            return new HblActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for hbl_activity_player is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "not found" value the layout lookup uses.
    Integer tmpVal = LayoutIdLookup.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This overload only checks the first view's tag and has no case that builds a binding, so it
    // returns null or throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null.
    String tmpVal = BrIdLookup.names.get(localId);
    return tmpVal;
  }

  public static class BrIdLookup {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }

    private BrIdLookup() {
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(1);

    static {
      ids.put("layout/hbl_activity_player_0", R.layout.hbl_activity_player);
    }

    private LayoutIdLookup() {
    }
  }
}
