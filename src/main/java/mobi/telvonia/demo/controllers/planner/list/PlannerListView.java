/*
 * Callbacks the presenter makes on the planner list screen, implemented by PlannerListController.
 */
package mobi.telvonia.demo.controllers.planner.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PlannerListView extends MvpView {
    void showList();

    void showMessage(String message);

    void removeItem(int position);
}
