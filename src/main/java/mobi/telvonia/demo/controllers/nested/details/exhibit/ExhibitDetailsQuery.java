/*
 * Fixes the base details repository to ItemView and ExhibitDetails, passing the details class
 * unchanged to the base constructor.
 */
package mobi.telvonia.demo.controllers.nested.details.exhibit;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsRepository;
import mobi.telvonia.demo.controllers.nested.details.ItemView;

public class ExhibitDetailsQuery extends BaseDetailsRepository<ItemView, ExhibitDetails> {
    public ExhibitDetailsQuery(Class<ExhibitDetails> clazz) {
        super(clazz);
    }
}
