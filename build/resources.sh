#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that Maven copied to target/aar, puts its
# classes in target/classes, and links its resources with the app's (aapt2) into
# target/resources.ap_ and the R classes of the app and of every library; then tells Robolectric
# where they are.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
out=target
rm -rf "$out/aar-unpacked" "$out/res-compiled"
mkdir -p "$out/aar-unpacked" "$out/res-compiled" "$out/classes" "$out/generated-sources/r" \
    "$out/test-classes/com/android/tools"

libs=()
packages=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-unpacked/$name"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/res-compiled/$name.zip"
        libs+=(-R "$out/res-compiled/$name.zip")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt2 compile --dir src/main/res -o "$out/res-compiled/app.zip"
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay "${libs[@]}" -R "$out/res-compiled/app.zip" \
    --java "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"

top=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$top/$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.tv.channels
PROPERTIES
