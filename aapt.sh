#!/bin/sh
# Every AAR of the class path: its jars into target/classes, its res into aapt; aapt makes R.java and a debug apk.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar
res=""; packages=""
for aar in $(tr ':' '\n' < target/classpath.txt | grep '\.aar$'); do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --debug-mode --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.apk --extra-packages "${packages#:}"
