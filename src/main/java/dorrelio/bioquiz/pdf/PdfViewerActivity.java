/*
 * Opens the PDF asset named in QuizData.pd_name, with a progress dialog titled by that name
 * showing until loading ends. The load callback and the error callback both dismiss the dialog,
 * and the error callback also shows toast 4. The view and the dialog are kept in static QuizData
 * fields.
 */
package dorrelio.bioquiz.pdf;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import dorrelio.bioquiz.AppConfig;
import dorrelio.bioquiz.PrefUtils;
import dorrelio.bioquiz.R;

/**
 * Opens the asset named by QuizData.pd_name. A document that cannot be opened is reported with a
 * toast.
 */
public class PdfViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        QuizData.pd = (PDFView) findViewById(R.id.pdfView);
        QuizData.dg_s = new ProgressDialog(this);
        QuizData.dg_s.setMessage(QuizData.pd_name);
        QuizData.dg_s.show();
        // fromAsset reads pd_name from the app's assets folder, so the name must be a path there.
        QuizData.pd.fromAsset(QuizData.pd_name)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        QuizData.dg_s.dismiss();
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // The dialog is dismissed on failure too, or it would stay over the
                        // screen. The toast is shown in its place.
                        QuizData.dg_s.dismiss();
                        PrefUtils.showToast(PdfViewerActivity.this, 4);
                    }
                })
                .load();
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }
}
