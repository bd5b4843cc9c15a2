/*
 * Two refresh kinds, one for banner ads and one for native ads.
 */
package ads.banner

enum class RefreshType {
    BannerRefresh,
    NativeRefresh
}
