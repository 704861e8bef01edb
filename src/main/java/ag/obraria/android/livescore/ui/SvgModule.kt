/*
 * Registers SVG support with Glide: SvgDecoder goes in paired with InputStream and SVG, and
 * SvgDrawableTranscoder with SVG and PictureDrawable, the second call chained on the first's
 * result.
 */
package ag.obraria.android.livescore.ui

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.b
import com.bumptech.glide.k
import com.caverock.androidsvg.SVG
import java.io.InputStream

@com.bumptech.glide.annotation.c
class SvgModule : com.bumptech.glide.module.a() {

    override fun b(context: Context, glide: b, registry: k) {
        registry.w(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .c(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
