package mobi.telvonia.demo.controllers.news.details;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

/**
 * The news details screen: title, text and media.
 */
public interface NewsDetailView extends BaseDetailsView {
}
