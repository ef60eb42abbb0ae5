#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class paths, and runs Debian's aapt to generate R
# (final ids) for the app and each library package, and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"

res_dirs=()
packages=()
unpack() { # $1: folder of .aar files, $2: classes folder they go to
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        # the test scope holds the main AARs too: take each once
        [ "$1" != "$T/aars/main" ] && [ -e "$T/aars/main/$(basename "$aar")" ] && continue
        local d="$T/aar/$(basename "$aar" .aar)"
        [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
        [ -f "$d/classes.jar" ] && unzip -quo "$d/classes.jar" -d "$2" -x 'META-INF/*'
        for jar in "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -quo "$jar" -d "$2" -x 'META-INF/*'
        done
        [ -d "$d/res" ] && res_dirs+=(-S "$d/res")
        if [ -s "$d/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# The app's res comes last: aapt then numbers its attrs right after the framework's, which puts
# the app's two View attrs at indices 2 and 3 of R.styleable.View (CustomizationLayoutInflater).
[ -d src/main/res ] && res_dirs+=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_dirs[@]}" "${assets[@]}" "${extra[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalvator.laca
PROPS
