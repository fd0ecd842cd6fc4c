// Stand-in for Firebase Crashlytics' file store (not served by the registries this project reaches):
// the folder its settings live in.
package app.storage

import java.io.File

class FileStore(val filesDir: File)
