#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aar, links the app's resources with Debian's aapt,
# compiles androidx's R classes and tells Robolectric where the linked resources are.
set -e
cd target
res=() packages=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res/values" ]; then
        # This aapt wants ids declared as items.
        sed -i 's/<id name=/<item type="id" name=/' "$dir/res/values/values.xml"
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
rm -rf gen && mkdir gen
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J gen
# The app's own R is src/main/java/com/xd/taptap/sign/R.java.
rm gen/com/xd/taptap/sign/R.java
javac -nowarn -d classes $(find gen -name R.java)
mkdir -p test-classes/com/android/tools
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
