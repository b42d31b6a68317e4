package mobi.telvonia.demo.controllers.tags;

import app.api.response.CouponResponse;

import l.b;
import l.r;

/**
 * Both outcomes are ignored, so the view never learns whether a tag change went through.
 */
class TagNoOpCallback implements l.d_2<CouponResponse> {

    TagNoOpCallback(TagPresenter presenter) {
    }

    @Override
    public void a(final b<CouponResponse> call, final r<CouponResponse> response) {
    }

    @Override
    public void a(final b<CouponResponse> call, final Throwable t) {
    }

}
