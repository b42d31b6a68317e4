package mobi.telvonia.demo.controllers.news.details.model;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsItem;

/**
 * One news article as news/details answers it; the news details screen shows it through the
 * BaseDetailsItem fields.
 */
public class NewsDetailViewState extends BaseDetailsItem {
}
