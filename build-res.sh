#!/bin/bash
# Build step run by the pom (antrun): unzips each library AAR that Maven copied into target/aar,
# puts its classes on the class path (test-only AARs into test-classes), then compiles the app's
# resources with the AARs' ones through Debian's aapt into R sources and the resource package,
# and writes the file through which Robolectric finds them.
set -e
T="$1"
A="$T/aar"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" src/main/res src/main/assets
res=()
pkgs=(com.lib)
unpack() { # aar, classes folder
    local d="$A/x/$(basename "$1" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
    done
    true
}
for f in "$A"/main/*.aar; do
    unpack "$f" "$T/classes"
    d="$A/x/$(basename "$f" .aar)"
    if [ -d "$d/res" ]; then
        # aapt 10 rejects the <id name="…"/> shorthand
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for f in "$A"/test/*.aar; do
    [ -e "$A/main/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/app.ap_" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bralevio.v2
PROPS
