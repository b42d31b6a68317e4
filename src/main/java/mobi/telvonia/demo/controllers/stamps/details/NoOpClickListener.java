/*
 * Click listener that ignores every click and does not keep its controller.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    NoOpClickListener(StampsController controller) {

    }

    @Override
    public void onClick(View view) {

    }
}
