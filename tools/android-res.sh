#!/bin/bash
# Unpacks the AARs and the apklib that Maven copied to target/, puts their classes on the class
# path (target/classes), and runs aapt once to make every R class and the resource package.
# Called by pom.xml in generate-sources with the project folder as its only argument.
set -e
base="$1"
t="$base/target"
frameworkres=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/unpacked" "$t/generated-sources/r" "$t/generated-sources/apklib"
resdirs=()
packages=()
for aar in "$t"/aar/*.aar; do
    dir="$t/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            # 11: a jar that holds only META-INF
            unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]
        fi
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for apklib in "$t"/apklib/*.apklib; do
    dir="$t/unpacked/$(basename "$apklib" .apklib)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$apklib" -d "$dir"
        cp -r "$dir/src/." "$t/generated-sources/apklib/"
    fi
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
packages+=(com.wj.refresh)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I "$frameworkres" -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lanvonia.appclient
PROPS
