/*
 * Renders a PDF entry as an optional thumbnail that opens the document when the row is tapped, and
 * registers its holder class for the one layout it returns.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.util.SparseArray;
import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Pdf;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.PdfViewHolder;

public class PdfRenderer extends BaseRenderer<Pdf, PdfViewHolder> implements TypeRendererInterface<Pdf, PdfViewHolder> {

    public PdfRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public int getViewType(Pdf item) {
        return R.layout.lp_datahub_item_pdf;
    }

    @Override
    public void onBindViewHolder(final PdfViewHolder holder, final Pdf pdf, Configuration configuration) {
        // With no thumbnail URL the image view is hidden. Otherwise it is shown at once with a
        // placeholder and hidden again only if Picasso reports a load error.
        if (StringUtils.hasLength(pdf.getThumbnail())) {
            Picasso.get()
                    .load(pdf.getThumbnail())
                    .placeholder(R.drawable.placeholder_item)
                    .into(holder.thumbnail, new Callback() {
                        @Override public void onSuccess() {}
                        @Override public void onError(Exception e) { holder.thumbnail.setVisibility(View.GONE); }
                    });

            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Only a null resource is skipped; the click hands the PDF name and resource to
            // Config, which builds the screen to show.
            if (pdf.getResource() != null) {
                Config.showUi(holder.itemView.getContext(), Config.getPdf(pdf.getName(), pdf.getResource()));
            }
        });
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        map.put(R.layout.lp_datahub_item_pdf, PdfViewHolder.class);
    }

    @Override
    public Class getType() {
        // Pdf is the key under which a type-dispatching renderer looks this renderer up.
        return Pdf.class;
    }
}
