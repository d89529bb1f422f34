/*
 * FileProvider subclass that adds no code; its behaviour all comes from FileProvider.
 */
package com.zendeza.fanli.sg.base;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
