package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;

/**
 * Interface pre {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} v rámci výstavy
 */
public interface NestedHolderCallback {

    /**
     * Nastaví pozadí záložky
     *
     * @param position pozícia záložky
     */
    void updateStyle(int position);

    /**
     * Nastaví action na onClick event nad {@link ConstraintLayout}
     *
     * @param id        ID exhibitu
     * @param title     Nadpis exhibitu
     * @param type      typ riadku: 1 exponát, 2 kategória
     * @param context   Kontext rodiča
     */
    void setOnItemClick(Long id, String title, Context context, int type);

    /**
     * Nastavení obrázku položky
     *
     * @param url obrázku položky
     */
    void loadImage(String url);

    /**
     * Nastavení nadpisu
     *
     * @param title nadpis
     */
    void setTitle(String title);
}
