// Stand-in for XUpdate's OnUpdateFailureListener: told of every check or update that ends without installing.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
