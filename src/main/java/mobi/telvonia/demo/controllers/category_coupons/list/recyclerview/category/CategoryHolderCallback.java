/*
 * Marks category row callbacks; it adds nothing beyond the refresh, select and animate operations
 * it inherits.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.category;

import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.CouponHolderCallback;

public interface CategoryHolderCallback extends CouponHolderCallback {

}
