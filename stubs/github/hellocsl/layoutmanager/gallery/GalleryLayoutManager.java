// Stand-in for GalleryLayoutManager (hellocsl): only its ItemTransformer is used here; nothing creates the manager.
package github.hellocsl.layoutmanager.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class is abstract and has no layout code, unlike the library's usable manager.
 */
public abstract class GalleryLayoutManager extends RecyclerView.LayoutManager {

    /** Changes an item by its distance from the centre (offsetFraction: 0 centred, ±1 one item off). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float offsetFraction);
    }
}
