// Stand-in for XPopup 1.8.x (com.lxj.xpopup.interfaces.OnSelectListener): told which list item was
// picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
