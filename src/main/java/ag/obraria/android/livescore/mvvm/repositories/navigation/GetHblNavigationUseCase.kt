package ag.obraria.android.livescore.mvvm.repositories.navigation

// Compares by icon identifier when one is given, otherwise checks whether the link contains the expected part
internal infix fun Pair<String, String>.matchIdentifiers(mobileIdAndLink: Pair<String, String>) =
    if (mobileIdAndLink.first.isNotEmpty()) mobileIdAndLink.first == first else mobileIdAndLink.second.contains(second)
