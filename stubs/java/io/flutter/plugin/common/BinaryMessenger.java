// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: what channels talk
// through. No engine runs, so nothing is carried to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
