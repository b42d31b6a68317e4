package mobi.telvonia.demo.controllers.news;

import static org.junit.Assert.assertEquals;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.list.NewsListController;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class NewsTest {

    @Test
    public void theListShowsTheNewsAndARowOpensItsDetails() {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.NEWS);
        TestApp.idleUntil(() -> top(activity) instanceof NewsListController);
        RecyclerView list = (RecyclerView) top(activity).getView();
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Museum night", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals("The museum is open until midnight.", ((TextView) row.findViewById(R.id.news_lead)).getText().toString());

        row.findViewById(R.id.container).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof NewsDetailController);
        TextView description = top(activity).getView().findViewById(R.id.description);
        TestApp.idleUntil(() -> description.getText().length() > 0);
        assertEquals("Free entry from 6 pm to midnight.", description.getText().toString().trim());
        assertEquals("Museum night", ((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString());
        CustomViewPager media = top(activity).getView().findViewById(R.id.custom_viewpager);
        assertEquals(1, media.getAdapter().getCount());
    }
}
