package imagegen

import com.bumptech.glide.request.RequestOptions

/** The Glide options of the result screen's thumbnails: the plain defaults. */
class ResultImageOptions : RequestOptions()
