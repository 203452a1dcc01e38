// Stand-in for coil's internal ImageLoaderOptions: this code reads none of its members.
package unnamed

class ImageLoaderOptions
