/*
 * Callback for a list item click that hands over the item's entity as a plain Object.
 */
package com.dordevio.threedbody.base.Interface;

public interface IRvItemClickListener {

    void onItemClick(Object entity);
}
