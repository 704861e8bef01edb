package com.callara.displaysdk.coresdkdisplay.util

internal object HtmlUtils {

    /**
     * Normalizes & fixes HTML to make it suitable for WebViews
     * Make sure that necessary HTML wrapper tags are present.
     */
    @JvmStatic
    fun normalizeHtml(source: String): String {
        val HTML_WRAPPER_BEGIN = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/></head><body style=\"text-align:center;margin:0\">"
        val HTML_WRAPPER_END = "</body></html>"
        var result = source

        // Fix HTML tags case
        val htmlTags = listOf("<html", "<head", "</head>", "<body", "</body>", "</html>")
        for (tag in htmlTags) {
            result = result.replace(tag, tag, true)
        }

        // Check for HTML tag
        if (!result.contains("<html")) {
            result = HTML_WRAPPER_BEGIN + result + HTML_WRAPPER_END
        }

        // Check for head
        if (!result.contains("</head>")) {
            result = result.replace("<body", "<head></head><body", false)
        }

        return result
    }

    /**
     * Checks if the HTML contains a DOCTYPE html declaration.
     */
    @JvmStatic
    fun isDoctypeHtml(rawHtml: String): Boolean {
        val doctypeHtmlPattern = "\\s*<!DOCTYPE html(?s).*"
        val regex = doctypeHtmlPattern.toRegex(RegexOption.IGNORE_CASE)
        return regex.containsMatchIn(rawHtml)
    }

    /** Injects raw JavaScript content wrapped in <script> tags into processed HTML content */
    @JvmStatic
    fun injectInlineScript(source: String, scriptContent: String, afterHead: Boolean): String {
        val scriptTag = buildString {
            append("<script>")
            append(scriptContent)
            append("</script>")
        }
        return injectScript(source, scriptTag, afterHead)
    }

    /** Injects external JavaScript URL by creating <script src="url"></script> tags into processed HTML content */
    @JvmStatic
    fun injectScriptSource(source: String, scriptUrl: String, afterHead: Boolean): String {
        val scriptTag = buildString {
            append("<script src=\"")
            append(scriptUrl)
            append("\"></script>")
        }
        return injectScript(source, scriptTag, afterHead)
    }

    private fun injectScript(source: String, scriptTag: String, afterHead: Boolean): String {
        var result = if (afterHead) {
            // Insert right after the opening <head> tag
            source.replaceFirst("(<head\\b[^>]*>)".toRegex(), "$1" + Regex.escapeReplacement(scriptTag))
        } else {
            // Insert before the closing </head> tag
            source.replace("</head>", scriptTag + "</head>")
        }

        // Fallback if script tag wasn't inserted
        if (!result.contains(scriptTag)) {
            if (afterHead) {
                result = scriptTag + result
            } else {
                result = result + scriptTag
            }
        }
        return result
    }
}
