package mobi.telvonia.demo.controllers.news.details.model;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsRepository;
import mobi.telvonia.demo.controllers.news.details.NewsDetailView;

/**
 * The news details screen's view state: the shown news.
 */
public class NewsDetailData extends BaseDetailsRepository<NewsDetailView, NewsDetailViewState> {

    public NewsDetailData() {
        super(NewsDetailViewState.class);
    }
}
